// Stand-in for the Play Games LeaderboardsClient: keeps the player's best score per leaderboard in the app's
// preferences; the leaderboard screen's Intent carries the leaderboard id and that score.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.e.h;

public class d {
    private final SharedPreferences scores;
    private final String player;

    d(Context context, GoogleSignInAccount account) {
        scores = context.getSharedPreferences("leaderboards", Context.MODE_PRIVATE);
        player = account.a();
    }

    public h<Intent> a(String leaderboardId) {
        String key = player + "/" + leaderboardId;
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId);
        if (scores.contains(key)) {
            intent.putExtra("score", scores.getLong(key, 0));
        }
        return new h<>(intent, null);
    }

    public void a(String leaderboardId, long score) {
        String key = player + "/" + leaderboardId;
        if (!scores.contains(key) || score > scores.getLong(key, 0)) {
            scores.edit().putLong(key, score).apply();
        }
    }
}
