package cn.cytara.fragment;

import android.support.v4.app.Fragment;

/**
 * The page of one search category.
 */
public class CategoryFragment extends Fragment {
}
