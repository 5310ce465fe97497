/*
 * Collects a text suggestion and up to three photos and submits them through FeedBackModel. While
 * fewer than three photos are held, photoList ends with an add-photo placeholder that is not
 * selected. In onItemClick, position 0 starts the camera and position 1 the gallery. Either result
 * is passed on to a crop activity, and the cropped image is saved to external storage, decoded,
 * and inserted before the placeholder. On submit, after a 500 ms delay, the files of the selected
 * entries are gathered and sent with the trimmed text.
 */
package com.cyratro.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.FeedBackAdapter;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.FeedbackPhoto;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.FeedBackModel;
import com.cyratro.mall.model.impl.FeedBackModelImpl;
import com.cyratro.mall.model.listener.OnFeedBackListener;
import com.cyratro.mall.util.PictureUtil;

import io.zcg.alertview.OnItemClickListener;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, OnFeedBackListener, OnItemClickListener {
    /**
     * Request codes that onActivityResult switches on; REQUEST_CROP follows either of the other
     * two.
     */
    private static final int REQUEST_CAMERA = 0x01;
    private static final int REQUEST_GALLERY = 0x02;
    private static final int REQUEST_CROP = 0x03;
    /**
     * Temp files are named prefix, current list size, suffix; for example,
     * temp_feedback_image1.jpeg while the list holds only the placeholder.
     */
    private static final String TEMP_IMAGE_PREFIX = "temp_feedback_image";
    private static final String IMAGE_SUFFIX = ".jpeg";
    EditText suggestionEdit;
    private Button submitButton;
    private RecyclerView photoRecyclerView;
    /**
     * Entries shown by photoAdapter. Those with isSelected true carry the files to upload, and the
     * placeholder does not.
     */
    List<FeedbackPhoto> photoList;
    private FeedBackAdapter photoAdapter;

    FeedBackModel feedBackModel;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_back);

        feedBackModel = new FeedBackModelImpl();
    }

    @Override
    public void initView() {
        photoList = new ArrayList<>();
        BitmapDrawable drawable = (BitmapDrawable) this.getResources().getDrawable(R.drawable.feedback_pic_upload_add);
        // Placeholder tile: a bitmap from the add resource, no file and not selected, so it is
        // never uploaded.
        photoList.add(new FeedbackPhoto(drawable.getBitmap(), null, false));

        new TitleBuilder(this)
                .setTitleText("意见反馈")
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                });
        suggestionEdit = (EditText) findViewById(R.id.ed_feedback_suggestion);
        submitButton = (Button) findViewById(R.id.btn_feedback_submit);
        photoRecyclerView = (RecyclerView) findViewById(R.id.rv_feedback_photo);

        // One span with horizontal orientation gives a single row that scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        photoRecyclerView.setLayoutManager(gridLayoutManager);

        photoAdapter = new FeedBackAdapter(photoList, this);
        photoRecyclerView.setAdapter(photoAdapter);

    }

    @Override
    public void initListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(Object item, int position) {
        if (0 == position) {
            // The name is built from the list size at this moment; the crop step rebuilds the same
            // name, and the two match as long as the list has not changed in between.
            startActivityForResult(PictureUtil.getCameraIntent(TEMP_IMAGE_PREFIX + photoList.size() + IMAGE_SUFFIX), REQUEST_CAMERA);
        }
        if (1 == position) {
            startActivityForResult(PictureUtil.getGalleryIntent(), REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so no photo is added.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    if (PictureUtil.hasSdcard()) {
                        startActivityForResult(PictureUtil.getCropIntent(null,
                                REQUEST_CAMERA), REQUEST_CROP);
                    } else {
                        Toast.makeText(getApplication(), "没有SDCard!", Toast.LENGTH_LONG).show();
                    }
                    break;
                case REQUEST_GALLERY:
                    startActivityForResult(PictureUtil.getCropIntent(data.getData(),
                            REQUEST_GALLERY), REQUEST_CROP);
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        // The cropped image is saved and then read back under the same name. The
                        // name is built from the size before the insert, so all three uses agree.
                        PictureUtil.saveCroppedImage(data, TEMP_IMAGE_PREFIX + photoList.size() + IMAGE_SUFFIX);

                        Bitmap bitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), TEMP_IMAGE_PREFIX + photoList.size() + IMAGE_SUFFIX).getPath());
                        File file = new File(Environment.getExternalStorageDirectory(), TEMP_IMAGE_PREFIX + photoList.size() + IMAGE_SUFFIX);
                        // Inserts before the placeholder. Trace: [add] becomes [p1, add], then
                        // [p1, p2, add]. A third photo makes the size 4, so the trailing
                        // placeholder is removed, leaving [p1, p2, p3].
                        photoList.add(photoList.size() - 1, new FeedbackPhoto(bitmap, file, true));
                        if (photoList.size() > 3) {
                            photoList.remove(photoList.size() - 1);
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_submit:
                // The text is checked as it is sent, trimmed.
                if (TextUtils.isEmpty(suggestionEdit.getText().toString().trim())) {
                    ToastUtil.getInstance().show("反馈意见不能为空");
                } else {
                    // Submission runs 500 ms later through a Handler on this thread. The text is
                    // read and trimmed again at that point, and only selected entries contribute
                    // files.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            List<File> files = new ArrayList<>();
                            for (int i = 0; i < photoList.size(); i++) {
                                if (photoList.get(i).isSelected()) {
                                    files.add(photoList.get(i).getFile());
                                }
                            }
                            feedBackModel.submitFeedBack(suggestionEdit.getText().toString().trim(), files, FeedBackActivity.this);
                        }
                    }, 500);
                }
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        showLoading();
    }

    @Override
    public void onSuccess(BaseBean data) {
        // Shows the server's message, then closes the screen.
        ToastUtil.getInstance().show(data.getRetMessage());
        closeActivity();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFinish() {
        // Ends the loading indicator shown in onStart.
        hideLoading();
    }

}
