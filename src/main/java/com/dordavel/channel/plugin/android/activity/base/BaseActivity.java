package com.dordavel.channel.plugin.android.activity.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.bind.Binder;

/**
 * Base of the plug-in's screens: onCreate() sets the screen up (false closes it), with a navigation
 * bar on the action bar. What the screen and its presenter bind ends with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private GlobalNavigation navigation;
    private Object presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!onCreate()) {
            finish();
        }
    }

    protected abstract boolean onCreate();

    protected void init(@LayoutRes int layoutId) {
        setContentView(layoutId);
    }

    /**
     * The string extra of the intent that started this screen.
     */
    protected String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    protected GlobalNavigation initNavigation() {
        return navigation = new GlobalNavigation(this);
    }

    protected void bindPresenter(Object presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (navigation != null) {
            navigation.addButtons(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return navigation != null && navigation.onButtonClick(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        Binder.unbindAll(this);
        if (presenter != null) {
            Binder.unbindAll(presenter);
        }
        super.onDestroy();
    }
}
