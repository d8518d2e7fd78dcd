package com.dordavel.channel.plugin.android.activity.base.navigation;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.UserStore;
import com.dordavel.channel.plugin.android.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's navigation bar, on its action bar: back, the channel's name, the user's unread count
 * and buttons on the right.
 */
public class GlobalNavigation {

    public enum Button {
        EXIT("ch.navigation.exit");

        private final String textKey;

        Button(String textKey) {
            this.textKey = textKey;
        }
    }

    private final AppCompatActivity activity;
    private final ActionBar actionBar;
    private final List<Button> buttons = new ArrayList<>();
    private boolean backpress;

    public GlobalNavigation(AppCompatActivity activity) {
        this.activity = activity;
        this.actionBar = activity.getSupportActionBar();
    }

    /**
     * The up button goes back.
     */
    public GlobalNavigation activateBackpress() {
        backpress = true;
        actionBar.setDisplayHomeAsUpEnabled(true);
        return this;
    }

    /**
     * The title is the channel's name while the screen lives.
     */
    public GlobalNavigation bindChannel() {
        ChannelStore.get().channelState.bind(channel -> actionBar.setTitle(channel != null ? channel.getName() : null))
                .bind(activity);
        return this;
    }

    /**
     * The subtitle tells the user's unread count, none when zero.
     */
    public GlobalNavigation bindUserAlertCount() {
        UserStore.get().userState.bind(user -> actionBar.setSubtitle(user != null && user.getAlert() > 0
                        ? String.format(ResUtils.getString(activity, "ch.lounge.card.chat_list.unread_count"), user.getAlert())
                        : null))
                .bind(activity);
        return this;
    }

    public GlobalNavigation setTitleKey(String key) {
        actionBar.setTitle(ResUtils.getString(activity, key));
        return this;
    }

    public GlobalNavigation addButton(Button button) {
        buttons.add(button);
        activity.invalidateOptionsMenu();
        return this;
    }

    public void addButtons(Menu menu) {
        for (Button button : buttons) {
            menu.add(Menu.NONE, Menu.FIRST + button.ordinal(), Menu.NONE, ResUtils.getString(activity, button.textKey))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * Up goes back and EXIT closes the screen; false for an item that is not the navigation's.
     */
    public boolean onButtonClick(MenuItem item) {
        if (item.getItemId() == android.R.id.home && backpress) {
            activity.onBackPressed();
        } else if (item.getItemId() == Menu.FIRST + Button.EXIT.ordinal() && buttons.contains(Button.EXIT)) {
            activity.finish();
        } else {
            return false;
        }
        return true;
    }
}
