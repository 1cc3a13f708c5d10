/*
 * Shows the learning style saved under Keys.TYPE and tips for it, with buttons to read the tips of
 * any of the three styles, open the score history or start a new quiz. Every text choice reads the
 * MALAY flag from the PREFS preferences, treating an unset flag as Malay. The options menu can
 * flip that flag and reopens this screen so all texts are chosen again. Each resume requests a
 * banner ad that hides itself on failure.
 */
package com.dorrevia.vakquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ReadActivity extends AppCompatActivity {
    TextView tv, tv_type;
    AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read);
        tv_type = findViewById(R.id.tv_read_type);
        tv = findViewById(R.id.tv_read);

        Button btnV = findViewById(R.id.btn_readV);
        Button btnA = findViewById(R.id.btn_readA);
        Button btnK = findViewById(R.id.btn_readK);
        Button btnHistory = findViewById(R.id.btn_history);
        Button btnQuiz = findViewById(R.id.btn_quiz);

        SharedPreferences sharedPreferences = getSharedPreferences(Keys.PREFS, MODE_PRIVATE);
        // Falls back to VISUAL when no quiz result has been stored yet.
        int type = sharedPreferences.getInt(Keys.TYPE, Keys.VISUAL);

        // A stored value other than the three style constants matches no case, so this code sets
        // neither the heading nor the tips text.
        switch(type){
            case Keys.VISUAL:
                // An unset MALAY counts as true, as in the menu and the quiz, so the text is Malay.
                if(sharedPreferences.getBoolean(Keys.MALAY, true)){
                    tv_type.setText(R.string.mvisual_declare);
                    // Only the Malay branch relabels the history and quiz buttons; in English they
                    // keep the text the layout gives them.
                    btnHistory.setText(R.string.mlabel_scoreboard);
                    btnQuiz.setText(R.string.mnew_quiz);
                }
                else
                    tv_type.setText(R.string.visual_declare);
                onVisualRead();
                break;
            case Keys.AUDIO:
                if(sharedPreferences.getBoolean(Keys.MALAY, true)){
                    tv_type.setText(R.string.maudio_declare);
                    btnHistory.setText(R.string.mlabel_scoreboard);
                    btnQuiz.setText(R.string.mnew_quiz);
                }
                else
                    tv_type.setText(R.string.audio_declare);
                onAudioRead();
                break;
            case Keys.KINEST:
                if(sharedPreferences.getBoolean(Keys.MALAY, true)){
                    tv_type.setText(R.string.mkinest_declare);
                    btnHistory.setText(R.string.mlabel_scoreboard);
                    btnQuiz.setText(R.string.mnew_quiz);
                }
                else
                    tv_type.setText(R.string.kinest_declare);
                onKinestRead();
        }

        // These buttons only swap the tips text; they leave the stored TYPE and the heading
        // unchanged.
        btnV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVisualRead();
            }
        });
        btnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioRead();
            }
        });
        btnK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKinestRead();
            }
        });
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ScoreActivity.class);
                startActivity(i);
            }
        });
        btnQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });

    }
    /**
     * Each read method rereads the flag, so the text follows the language saved at the time of the
     * click; tips come first, then a blank line, then the description.
     */
    public void onVisualRead(){
        if(getSharedPreferences(Keys.PREFS, MODE_PRIVATE).getBoolean(Keys.MALAY, true))
            tv.setText(getText(R.string.mtips_visual) + "\n\n" + getText(R.string.mvisual_desc));
        else
            tv.setText(getText(R.string.tips_visual) + "\n\n" + getText(R.string.visual_desc));
    }
    public void onAudioRead(){
        if(getSharedPreferences(Keys.PREFS, MODE_PRIVATE).getBoolean(Keys.MALAY, true))
            tv.setText(getText(R.string.mtips_audio) + "\n\n" + getText(R.string.maudio_desc));
        else
            tv.setText(getText(R.string.tips_audio) + "\n\n" + getText(R.string.audio_desc));
    }
    public void onKinestRead(){
        if(getSharedPreferences(Keys.PREFS, MODE_PRIVATE).getBoolean(Keys.MALAY, true))
            tv.setText(getText(R.string.mtips_kinest) + "\n\n" + getText(R.string.mkinest_desc));
        else
            tv.setText(getText(R.string.tips_kinest) + "\n\n" + getText(R.string.kinest_desc));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The read item of the shared main menu is hidden on this screen.
        final MenuItem item = menu.findItem(R.id.read);
        item.setVisible(false);
        MenuItem lang = menu.findItem(R.id.lang);
        MenuItem score = menu.findItem(R.id.score);

        // Like the body text, the menu treats an unset MALAY as true. The English titles come
        // from the menu resource.
        if(getSharedPreferences(Keys.PREFS, MODE_PRIVATE).getBoolean(Keys.MALAY, true)) {
            lang.setTitle(R.string.mchange_lang);
            score.setTitle(R.string.mlabel_scoreboard);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle menu item clicks here.
        selectingItems(item);
        // The return value comes from the superclass rather than from selectingItems, which
        // returns nothing.
        return super.onOptionsItemSelected(item);
    }

    public void selectingItems(MenuItem item) {

        // Each matching id starts a new activity; the ids are tested independently, and an id
        // matching none does nothing.
        int id = item.getItemId();

        if (id == R.id.home) {
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
        }

        if (id == R.id.score) {
            Intent i = new Intent(getApplicationContext(), ScoreActivity.class);
            startActivity(i);
        }

        if (id == R.id.lang) {
            SharedPreferences sharedPreferences = getSharedPreferences(Keys.PREFS, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Flips the flag; an unset flag counts as Malay, so the first toggle switches to
            // English.
            if(sharedPreferences.getBoolean(Keys.MALAY, true))
                editor.putBoolean(Keys.MALAY, false);
            else
                editor.putBoolean(Keys.MALAY, true);
            // commit writes synchronously, so the flag is stored before the restarted screen reads
            // it.
            editor.commit();

            // Starting ReadActivity again rebuilds the texts and menu titles in the new language;
            // the current instance is not finished here.
            Intent i = new Intent(getApplicationContext(), ReadActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is requested again on every resume, and a new listener replaces the previous one.
        mAdView = findViewById(R.id.adView4);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load hides the banner so it takes no space; a later successful load
                // shows it again.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }
}
