/*
 * Base fragment that gives each subclass a log tag equal to its own simple class name.
 */
package lyh.jshzw.com.lyh.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment 基类。
 */
public class SuperFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
}
