/*
 * Shows one image full screen. The "image" extra is a Base64 string that BitmapUtils decodes into
 * a Bitmap, which is then set on the layout's ImageView.
 */
package com.valtenex.answernsee.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valtenex.answernsee.ui.base.BaseActivity;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.onthefly.R;

public class ImageViewerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_image_viewer);

        // getStringExtra returns null if the launching intent carries no "image" extra.
        String image = getIntent().getStringExtra("image");
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromBase64(image, 0, 0);
        ImageView mImage =  (ImageView)findViewById(R.id.fullScreenImgView);
        mImage.setImageBitmap(bitmap);
	}

    @Override
    public final void onResumeAction() {

    }

    @Override
    public void onToolbarItemClicked(View v) {

    }
}
