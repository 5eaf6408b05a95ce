/*
 * Stand-in for Google Play Games' achievements and leaderboards, which no registry serves. With
 * a connected client they keep the local player's unlocked achievements and best scores; the
 * intents name the screen to open, with what it would show as extras.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class Games {

    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_UNLOCKED = "unlocked";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
    public static final String EXTRA_SCORE = "score";

    public static final class AchievementsApi {

        public void unlock(GoogleApiClient client, String id) {
            Set<String> unlocked = new HashSet<>(unlocked(client));
            unlocked.add(id);
            client.player().edit().putStringSet(EXTRA_UNLOCKED, unlocked).commit();
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS).putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<>(unlocked(client)));
        }

        private static Set<String> unlocked(GoogleApiClient client) {
            return client.player().getStringSet(EXTRA_UNLOCKED, new HashSet<String>());
        }
    }

    public static final class LeaderboardsApi {

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            // Only a score above the stored best is kept, unlike Play Games, where a leaderboard
            // can be set so that lower scores rank better.
            if (score > client.player().getLong(leaderboardId, Long.MIN_VALUE)) {
                client.player().edit().putLong(leaderboardId, score).commit();
            }
        }

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            if (client.player().contains(leaderboardId)) {
                intent.putExtra(EXTRA_SCORE, client.player().getLong(leaderboardId, 0));
            }
            return intent;
        }
    }
}
