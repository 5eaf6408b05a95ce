/*
 * Stand-in for Google Play services' API client, which no registry serves. It keeps the local
 * player's state in this device's preferences: whether the player is signed in, the achievements
 * unlocked and the best score of each leaderboard. Nothing leaves the machine.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.SharedPreferences;

public class GoogleApiClient {

    private final SharedPreferences mPlayer;

    public GoogleApiClient(Context context) {
        mPlayer = context.getSharedPreferences("play_games_player", Context.MODE_PRIVATE);
    }

    public void connect() {
        mPlayer.edit().putBoolean("signed_in", true).commit();
    }

    public boolean isConnected() {
        return mPlayer.getBoolean("signed_in", false);
    }

    /** The player's record; throws IllegalStateException while not connected, as Play Games does. */
    public SharedPreferences player() {
        if (!isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return mPlayer;
    }
}
