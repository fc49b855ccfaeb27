/*
 * Lets the user write a comment for a course and send it with the course id taken from the
 * launching intent. A tap on the button sends the trimmed text, and onSuccess reads the server's
 * answer. On success, a comment bean holding only that text goes back to the caller. A signed-out
 * answer sends the user to login instead.
 */
package cn.cytara.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.cytara.R;
import cn.cytara.sousuilib.base.activity.BaseActivity;
import cn.cytara.sousuilib.bean.CommonBean;
import cn.cytara.sousuilib.bean.CourseCommentBean;

import com.longtu.base.util.StringUtils;
import com.longtu.base.util.ToastUtils;

import retrofit2.Response;

/**
 * Writes a comment on the "courseId" extra's course. Once the server keeps it, the comment goes
 * back as "courseComment" with result 1001.
 */
public class CourseCommentActivity extends BaseActivity {

    private EditText etComment;
    private Button btnSubmit;
    /** The text last sent, which goes back once the server keeps it. */
    private String content;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_input);
    }

    @Override
    public void initViews() {
        etComment = findViewById(R.id.etInput);
        btnSubmit = findViewById(R.id.btnSubmit);
    }

    @Override
    public void initDatas() {
        setTitle("写评价");
        etComment.setHint("说说你的看法");
        btnSubmit.setText("提交");
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is kept in the field because onSuccess runs later and needs the exact
        // text that was sent.
        content = etComment.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(this, "评价内容不能为空");
            return;
        }
        // With no "courseId" extra the id sent is 0; flag 1 is the only request this screen makes.
        sendParams(apiAskService.courseComment(getIntent().getIntExtra("courseId", 0), content), 1);
    }

    @Override
    public void onSuccess(Response response, int flag) {
        super.onSuccess(response, flag);
        // A non-2xx reply has a null body, and instanceof is false for null, so such replies are
        // ignored silently.
        if (response.body() instanceof CommonBean) {
            CommonBean commonBean = (CommonBean) response.body();
            ToastUtils.show(this, commonBean.getMsg());
            if (commonBean.getStateCode() == 0) {
                // Only the text is set and the user stays null, so the comments list shows an
                // empty author for it.
                CourseCommentBean courseCommentBean = new CourseCommentBean();
                courseCommentBean.setContent(content);
                setResult(1001, new Intent().putExtra("courseComment", courseCommentBean));
                finish();
            } else if (commonBean.getStateCode() == 10008) {
                // 10008 is the server's answer for a missing or invalid token.
                goLogin(LoginActivity.class);
            }
        }
    }
}
