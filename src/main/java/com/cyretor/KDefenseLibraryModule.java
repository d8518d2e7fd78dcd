/*
 * Exposes one promise-based React Native method: on the Android UI thread it builds a KeypadDialog
 * around a new empty View and resolves the JavaScript promise with whatever the dialog's
 * encryptInput returns for the given string; getName supplies the name JavaScript uses to find the
 * module.
 */
package com.cyretor;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import app.keypad.KeypadDialog;

@ReactModule(name = KDefenseLibraryModule.NAME)
public class KDefenseLibraryModule extends ReactContextBaseJavaModule {
  public static final String NAME = "KDefenseLibrary";

  public KDefenseLibraryModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void getEncString(String inputStr, Promise promise) {
    // The promise resolves only inside the posted Runnable, so the JavaScript caller waits until
    // the UI thread has run it.
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ReactApplicationContext context = getReactApplicationContext();
        View contentview = new View(context);

        KeypadDialog dialog = new KeypadDialog(context, contentview, 0);
        String result = dialog.encryptInput(inputStr);
        promise.resolve(result);
      }
    });
  }

  @Override
  @NonNull
  public String getName() {
    return NAME;
  }
}
