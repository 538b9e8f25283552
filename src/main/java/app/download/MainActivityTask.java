package app.download;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.brirenex.auto.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import io.FileUtils;
import logging.Logger2;
import net.brirenex.auto.v2.databinding.ActivityMainBinding;
import services.ServiceChecker;

public final class MainActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Logger2.info("[addScreenOnFlag] Added screen on flag", "MainActivity");
                return;
            }
            case 1: {
                try {
                    File file = new File(mainActivity.getFilesDir(), "off-screen");
                    SharedPreferences sharedPreferences = mainActivity.prefs;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("offScreenPath", file.getAbsolutePath());
                    edit.apply();
                    // Copy the bundled asset unless an identical file is already there.
                    if (!file.exists() || !FileUtils.md5(file).equalsIgnoreCase("FF15860DD698785218CA68CE9C33B7A6")) {
                        InputStream input = mainActivity.getAssets().open("off-screen");
                        try {
                            FileOutputStream output = new FileOutputStream(file);
                            try {
                                byte[] buffer = new byte[8192];
                                while (true) {
                                    int read = input.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    output.write(buffer, 0, read);
                                }
                            } catch (Throwable th) {
                                FileUtils.closeFinally(output, th);
                                throw th;
                            }
                            output.close();
                        } catch (Throwable th2) {
                            FileUtils.closeFinally(input, th2);
                            throw th2;
                        }
                        input.close();
                    }
                    return;
                } catch (Exception e) {
                    Log.e("MainActivity", "[copyTurnOffScreen] failed " + e.getMessage(), e);
                    return;
                }
            }
            case 2: {
                if (!ServiceChecker.isRunning(mainActivity)) {
                    mainActivity.stopRefresh();
                    return;
                }
                return;
            }
            case 3: {
                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Logger2.info("[clearScreenOnFlag] Removed screen on flag", "MainActivity");
                return;
            }
            default:
                if (mainActivity.retryCount > 0) {
                    ActivityMainBinding binding = mainActivity.binding;
                    if (binding != null) {
                        binding.retryOverlay.setVisibility(View.VISIBLE);
                        mainActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mainActivity.retryCount = 0;
                ActivityMainBinding binding = mainActivity.binding;
                if (binding != null) {
                    binding.retryOverlay.setVisibility(View.GONE);
                    mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
