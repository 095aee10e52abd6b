// Stand-in for RongCloud IMKit's PicturePagerActivity: shows the image of the ImageMessage passed as the Intent
// extra "message" (its remote URI, else its local file, else its thumbnail), built in code; a tap closes it. The
// kit's paging through the conversation's other images is not rebuilt.
package io.rong.imkit.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class PicturePagerActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImageView image = new ImageView(this);
    image.setBackgroundColor(Color.BLACK);
    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
    image.setOnClickListener(v -> finish());
    setContentView(image);
    Message message = getIntent().getParcelableExtra("message");
    if (message != null && message.getContent() instanceof ImageMessage) {
      ImageMessage content = (ImageMessage) message.getContent();
      Uri uri = content.getRemoteUri() != null ? content.getRemoteUri()
          : content.getLocalUri() != null ? content.getLocalUri() : content.getThumUri();
      Glide.with(image).load(uri).into(image);
    }
  }
}
