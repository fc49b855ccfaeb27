/*
 * Shows the course's comments, taken from the hosting play screen's loaded details, as a two-line
 * list of text and author. New comments from addCourseComment go to the front of the list. The
 * list outlives the view, so when the pager rebuilds the page, it shows what was already gathered.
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
import android.widget.TextView;

import cn.cytara.activity.CoursePlayActivity;
import cn.cytara.sousuilib.bean.CourseCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价: the course's comments, newest first, each with its author.
 */
public class CourseCommentFragment extends Fragment {

    /** Comments added before the page first shows stay ahead of the loaded ones. */
    private final List<CourseCommentBean> comments = new ArrayList<>();
    /**
     * Guards against adding the loaded comments again when the view is created a second time.
     */
    private boolean loaded;
    private ArrayAdapter<CourseCommentBean> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!loaded) {
            // Needs the host to be CoursePlayActivity with details already loaded and a non-null
            // comment list; addAll throws on null.
            comments.addAll(((CoursePlayActivity) getActivity()).getCourseDetailsBean().getData().getComments());
            loaded = true;
        }
        // text1 is the default text field, but getView below overwrites it with the content.
        adapter = new ArrayAdapter<CourseCommentBean>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, comments) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The author is empty when the comment has no user, as with one built right after
                // posting.
                CourseCommentBean comment = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(comment.getContent());
                ((TextView) view.findViewById(android.R.id.text2)).setText(comment.getUser() == null ? "" : comment.getUser().getNickname());
                return view;
            }
        };
        ListView lvComments = new ListView(getContext());
        lvComments.setAdapter(adapter);
        return lvComments;
    }

    /**
     * Safe to call before the view exists: the comment waits at the front of the list, and the
     * loaded comments are added after it.
     */
    public void addCourseComment(CourseCommentBean courseCommentBean) {
        comments.add(0, courseCommentBean);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
