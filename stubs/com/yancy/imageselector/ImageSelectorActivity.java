// Stand-in for the unserved com.yancy.imageselector library: a small working replacement written from the app's calls.
package com.yancy.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker opened by ImageSelector.open: a grid of the device's pictures (MediaStore, newest
 * first), with a camera tile first when showCamera is set. Single select returns on the first tap;
 * multi select toggles up to the maximum and returns on "完成". With crop set, each picked picture
 * is returned as a cropped, scaled JPEG copy under the config's filePath, never the original.
 * Needs a manifest entry.
 */
public class ImageSelectorActivity extends Activity {

    static final String EXTRA_CONFIG = "config";
    private static final int REQUEST_STORAGE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_CAMERA = 3;

    private ImageConfig config;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView submit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF333333);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        bar.setPadding(pad, 0, pad, 0);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(config.titleTextColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit = new TextView(this);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setTextColor(config.titleSubmitTextColor);
        submit.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    finishWith(selected);
                }
            }
        });
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(2));
        grid.setVerticalSpacing(dp(2));
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateSubmit();

        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_STORAGE) {
            loadImages();
        } else if (requestCode == REQUEST_CAMERA_PERMISSION && granted) {
            openCamera();
        }
    }

    private void loadImages() {
        images.clear();
        try {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) {
                        images.add(path);
                    }
                }
                cursor.close();
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    private void onCellClick(int position) {
        if (config.showCamera && position == 0) {
            if (Build.VERSION.SDK_INT >= 23
                    && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                openCamera();
            }
            return;
        }
        pick(images.get(position - (config.showCamera ? 1 : 0)));
    }

    private void pick(String path) {
        if (!config.multiSelect) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < config.maxSize) {
            selected.add(path);
        } else {
            Toast.makeText(this, "最多选择" + config.maxSize + "张", Toast.LENGTH_SHORT).show();
        }
        updateSubmit();
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    /** Without an output Uri the camera app returns a small picture in the "data" extra; it is saved as a JPEG. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object shot = data.getExtras().get("data");
        if (shot instanceof Bitmap) {
            String path = save((Bitmap) shot, "camera_");
            if (path != null) {
                images.add(0, path);
                pick(path);
            }
        }
    }

    private void finishWith(List<String> paths) {
        ArrayList<String> result = new ArrayList<>();
        for (String path : paths) {
            String out = config.crop ? crop(path) : path;
            if (out != null) {
                result.add(out);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        finish();
    }

    /** Cuts the largest centred aspectX:aspectY part of the picture and scales it to outputX x outputY. */
    private String crop(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int cropWidth = width;
        int cropHeight = width * config.aspectY / config.aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * config.aspectX / config.aspectY;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (cropWidth / (options.inSampleSize * 2) >= config.outputX
                && cropHeight / (options.inSampleSize * 2) >= config.outputY) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        float scale = (float) source.getWidth() / width;
        int w = Math.max(1, Math.min(source.getWidth(), Math.round(cropWidth * scale)));
        int h = Math.max(1, Math.min(source.getHeight(), Math.round(cropHeight * scale)));
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(part, config.outputX, config.outputY, true);
        return save(out, "crop_");
    }

    private String save(Bitmap bitmap, String prefix) {
        File dir = new File(Environment.getExternalStorageDirectory(), config.filePath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = new File(getCacheDir(), config.filePath);
            dir.mkdirs();
        }
        try {
            File file = File.createTempFile(prefix, ".jpg", dir);
            FileOutputStream stream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } finally {
                stream.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private void updateSubmit() {
        submit.setText("完成(" + selected.size() + "/" + config.maxSize + ")");
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (config.showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(ImageSelectorActivity.this);
            int size = parent.getWidth() > 0 ? (parent.getWidth() - dp(4)) / 3 : dp(120);
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            if (config.showCamera && position == 0) {
                TextView camera = new TextView(ImageSelectorActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(0xFF555555);
                camera.setTextColor(0xFFFFFFFF);
                cell.addView(camera);
                return cell;
            }
            String path = images.get(position - (config.showCamera ? 1 : 0));
            ImageView image = new ImageView(ImageSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image);
            config.imageLoader.displayImage(ImageSelectorActivity.this, path, image);
            if (config.multiSelect) {
                TextView check = new TextView(ImageSelectorActivity.this);
                boolean on = selected.contains(path);
                check.setText(on ? String.valueOf(selected.indexOf(path) + 1) : "");
                check.setGravity(Gravity.CENTER);
                check.setTextColor(0xFFFFFFFF);
                check.setBackgroundColor(on ? 0xFF1AAD19 : 0x66000000);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END);
                lp.topMargin = lp.rightMargin = dp(4);
                cell.addView(check, lp);
            }
            return cell;
        }
    }
}
