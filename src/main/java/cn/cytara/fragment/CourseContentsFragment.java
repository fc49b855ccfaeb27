/*
 * Flattens the course's chapters into one list of lessons, and a tap on a lesson passes its video
 * address to the play screen. Two lists are built side by side, so the row at position n and the
 * address at n belong to the same lesson.
 */
package cn.cytara.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.cytara.activity.CoursePlayActivity;
import cn.cytara.sousuilib.bean.CourseDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录: every lesson of every chapter; a tap plays that lesson.
 */
public class CourseContentsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final CoursePlayActivity activity = (CoursePlayActivity) getActivity();
        List<String> names = new ArrayList<>();
        // Kept parallel to names; each loop pass adds one entry to both.
        final List<String> videoAddrs = new ArrayList<>();
        for (CourseDetailsBean.Chapter chapter : activity.getCourseDetailsBean().getData().getChapters()) {
            for (CourseDetailsBean.Content content : chapter.getContents()) {
                // For example, chapter "A" with lesson "B" shows "A · B".
                names.add(chapter.getName() + " · " + content.getName());
                // A lesson with no video adds null so that the positions stay aligned.
                videoAddrs.add(content.getVideo() == null ? null : content.getVideo().getVideoAddr());
            }
        }
        ListView lvContents = new ListView(getContext());
        lvContents.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // The address given may be null.
        lvContents.setOnItemClickListener((parent, view, position, id) -> activity.setResetPlay(videoAddrs.get(position)));
        return lvContents;
    }
}
