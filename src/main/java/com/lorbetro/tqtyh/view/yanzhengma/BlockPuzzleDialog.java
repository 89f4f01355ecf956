/*
 * A slider puzzle backed by two JSON POSTs. show and the refresh button call loadCaptcha, which
 * resets the state and requests a puzzle; showCaptcha decodes the two Base64 images, keeps the
 * token and sets the slider's range in source-image pixels. Moving the slider calls placeBlock to
 * scale and shift the piece, and releasing it sends the value with the token to be checked. post
 * runs on OkHttp's threads, and deliver passes each answer back to the main thread, and only while
 * the dialog is showing.
 */
package com.lorbetro.tqtyh.view.yanzhengma;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.net.UrlAddress;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The slider puzzle. On show it fetches a picture with a missing piece from the server; the user
 * slides the piece into the gap, and on release the position is checked by the server. When it
 * fits, the server's verification string goes to the OnResultsListener and the dialog closes;
 * when it does not, a new puzzle is fetched.
 */
public class BlockPuzzleDialog extends Dialog {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String CAPTCHA_TYPE = "blockPuzzle";
    /**
     * Only this repCode counts as success, both when fetching and when checking.
     */
    private static final String SUCCESS_CODE = "0000";

    /**
     * One client shared by every dialog instance instead of one per dialog.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private final ImageView bgImg;
    private final ImageView blockImg;
    private final SeekBar seekBar;
    private final TextView stateTv;

    private OnResultsListener onResultsListener;
    /**
     * Null until a puzzle is shown; checkCaptcha ignores releases while it is null, such as during
     * loading or after a failed load.
     */
    private String token;
    private Bitmap originalBitmap;
    private Bitmap jigsawBitmap;
    /**
     * Blocks a second check while one is in flight. It is cleared when the answer arrives or when
     * a new puzzle is loaded.
     */
    private boolean checking;

    public BlockPuzzleDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_block_puzzle);
        setCanceledOnTouchOutside(false);
        bgImg = findViewById(R.id.puzzle_bg_img);
        blockImg = findViewById(R.id.puzzle_block_img);
        seekBar = findViewById(R.id.puzzle_seek_bar);
        stateTv = findViewById(R.id.puzzle_state_tv);
        findViewById(R.id.puzzle_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.puzzle_refresh_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptcha();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every change, including setProgress from code, so the piece follows
                // both dragging and resets.
                placeBlock();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Checking only on release sends one request per drag.
                checkCaptcha(seekBar.getProgress());
            }
        });
    }

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        this.onResultsListener = onResultsListener;
    }

    /**
     * Shows the dialog with a fresh puzzle.
     */
    @Override
    public void show() {
        super.show();
        loadCaptcha();
    }

    private void loadCaptcha() {
        // Clearing the token first turns any slider release during loading into a no-op.
        token = null;
        checking = false;
        // Stays disabled until a puzzle arrives, so there is no piece to drag before that.
        seekBar.setEnabled(false);
        seekBar.setProgress(0);
        stateTv.setText(R.string.puzzle_loading);
        JsonObject body = new JsonObject();
        body.addProperty("captchaType", CAPTCHA_TYPE);
        post("/captcha/get", body, new Answer() {
            @Override
            public void onAnswer(CaptchaGetIt captcha) {
                showCaptcha(captcha);
            }
        });
    }

    private void showCaptcha(CaptchaGetIt captcha) {
        CaptchaGetIt.RepDataBean data = captcha == null ? null : captcha.getRepData();
        Bitmap original = data == null ? null : decode(data.getOriginalImageBase64());
        Bitmap jigsaw = data == null ? null : decode(data.getJigsawImageBase64());
        // A missing answer, a non-success code or an image that fails to decode all leave the
        // slider disabled and the token null. The user can then only refresh or close.
        if (!SUCCESS_CODE.equals(captcha == null ? null : captcha.getRepCode()) || original == null || jigsaw == null) {
            stateTv.setText(R.string.puzzle_load_fail);
            return;
        }
        token = data.getToken();
        originalBitmap = original;
        jigsawBitmap = jigsaw;
        bgImg.setImageBitmap(original);
        blockImg.setImageBitmap(jigsaw);
        // The slider counts in pixels of the server's picture: its value is the piece's x.
        seekBar.setMax(Math.max(0, original.getWidth() - jigsaw.getWidth()));
        seekBar.setProgress(0);
        seekBar.setEnabled(true);
        stateTv.setText(R.string.puzzle_hint);
        // Posting to bgImg waits until layout has given it a width; placeBlock returns early while
        // the width is still 0.
        bgImg.post(new Runnable() {
            @Override
            public void run() {
                placeBlock();
            }
        });
    }

    /**
     * Sizes the piece to the shown picture's scale and moves it to the slider's x.
     */
    private void placeBlock() {
        if (originalBitmap == null || jigsawBitmap == null || bgImg.getWidth() == 0) {
            return;
        }
        // Shown width over source width. Example: a 620px view over a 310px picture gives 2, so a
        // 47px piece is drawn 94px wide and slider value 100 moves it 200px.
        float scale = (float) bgImg.getWidth() / originalBitmap.getWidth();
        ViewGroup.LayoutParams params = blockImg.getLayoutParams();
        int width = Math.round(jigsawBitmap.getWidth() * scale);
        int height = Math.round(jigsawBitmap.getHeight() * scale);
        // New params are set only when the size changes, so dragging does not request a layout on
        // every step.
        if (params.width != width || params.height != height) {
            FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(width, height);
            blockImg.setLayoutParams(newParams);
        }
        blockImg.setTranslationX(seekBar.getProgress() * scale);
    }

    private void checkCaptcha(int x) {
        if (token == null || checking) {
            return;
        }
        checking = true;
        seekBar.setEnabled(false);
        stateTv.setText(R.string.puzzle_checking);
        JsonObject body = new JsonObject();
        body.addProperty("captchaType", CAPTCHA_TYPE);
        body.addProperty("token", token);
        // The slider value goes as a double inside a JSON string nested in the body; y is always
        // the same fixed value.
        body.addProperty("pointJson", "{\"x\":" + (double) x + ",\"y\":5.0}");
        post("/captcha/check", body, new Answer() {
            @Override
            public void onAnswer(CaptchaGetIt captcha) {
                checking = false;
                CaptchaGetIt.RepDataBean data = captcha == null ? null : captcha.getRepData();
                if (captcha != null && SUCCESS_CODE.equals(captcha.getRepCode())
                        && data != null && data.getCaptchaVerification() != null) {
                    stateTv.setText(R.string.puzzle_success);
                    // The dialog is dismissed before the listener runs, so any answer that arrives
                    // later is dropped by deliver.
                    dismiss();
                    if (onResultsListener != null) {
                        onResultsListener.onResultsClick(String.valueOf(data.getCaptchaVerification()));
                    }
                } else {
                    stateTv.setText(R.string.puzzle_fail);
                    // A wrong position fetches a new puzzle at once, so each attempt uses a fresh
                    // token.
                    loadCaptcha();
                }
            }
        });
    }

    /**
     * POSTs the JSON to the server and hands the parsed answer (null when there is none) to the
     * main thread, unless the dialog has been closed meanwhile.
     */
    private void post(String path, JsonObject body, final Answer answer) {
        Request request = new Request.Builder()
                .url(UrlAddress.URL + path)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure arrives as null, which both answers treat as failure.
                deliver(answer, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CaptchaGetIt captcha = null;
                try {
                    // A non-2xx status, a missing body or malformed JSON all end as a null answer,
                    // and the finally block closes the response in every case.
                    if (response.isSuccessful() && response.body() != null) {
                        captcha = gson.fromJson(response.body().string(), CaptchaGetIt.class);
                    }
                } catch (JsonSyntaxException | IOException e) {
                    captcha = null;
                } finally {
                    response.close();
                }
                deliver(answer, captcha);
            }
        });
    }

    private void deliver(final Answer answer, final CaptchaGetIt captcha) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An answer that arrives after dismiss is dropped, so a closed dialog never
                // changes its views or calls the listener.
                if (isShowing()) {
                    answer.onAnswer(captcha);
                }
            }
        });
    }

    private static Bitmap decode(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            // Malformed Base64 throws IllegalArgumentException and gives null; bytes that are not
            // an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private interface Answer {
        void onAnswer(CaptchaGetIt captcha);
    }

    /**
     * Receives the server's verification string once the puzzle is solved.
     */
    public interface OnResultsListener {
        void onResultsClick(String result);
    }
}
