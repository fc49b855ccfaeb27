/*
 * Shows the course name and introduction, taken from the host's loaded details, in one padded text
 * view, with a blank line between them.
 */
package cn.cytara.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cytara.activity.CoursePlayActivity;
import cn.cytara.sousuilib.bean.CourseDetailsBean;

/**
 * 详情: the course's name and introduction.
 */
public class CourseDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CourseDetailsBean.Data data = ((CoursePlayActivity) getActivity()).getCourseDetailsBean().getData();
        TextView tvDetails = new TextView(getContext());
        // Padding is in pixels, so it looks smaller on dense screens.
        tvDetails.setPadding(32, 32, 32, 32);
        // String concatenation prints a null name or intro as "null".
        tvDetails.setText(data.getName() + "\n\n" + data.getIntro());
        return tvDetails;
    }
}
