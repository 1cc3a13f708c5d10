/*
 * Builds the quiz screen: a list of quiz rows, a name field whose text is kept in shared
 * preferences as it changes, and an options menu that opens the reading and score screens or flips
 * the stored language flag. The name and the language flag share the preferences file under
 * Keys.PREFS with other screens.
 */
package com.dorrevia.vakquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Shows the quiz, one row per question and a submit row, under a field for the player's name.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        RecyclerView rv = findViewById(R.id.rv_quiz);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new QuizAdapter(this));

        // The name is saved as it is typed, so the submit reads it under NAME.
        final SharedPreferences sharedPreferences = getSharedPreferences(Keys.PREFS, MODE_PRIVATE);
        EditText etName = findViewById(R.id.et_name);
        // Restores the saved name, or an empty field when none is stored; this runs before the
        // listener is attached, so restoring writes nothing back.
        etName.setText(sharedPreferences.getString(Keys.NAME, ""));
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves no name saved, so the score is stored as "guest".
                if(s.length() == 0)
                    sharedPreferences.edit().remove(Keys.NAME).apply();
                else
                    sharedPreferences.edit().putString(Keys.NAME, s.toString()).apply();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The home entry is hidden on this screen.
        menu.findItem(R.id.home).setVisible(false);
        // A missing MALAY flag counts as true, so the language and score items take the m-prefixed
        // titles until the flag is stored as false.
        if(getSharedPreferences(Keys.PREFS, MODE_PRIVATE).getBoolean(Keys.MALAY, true)) {
            menu.findItem(R.id.lang).setTitle(R.string.mchange_lang);
            menu.findItem(R.id.score).setTitle(R.string.mlabel_scoreboard);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The three checks are separate ifs, but each compares against a different id, so at most
        // one branch runs.
        if (id == R.id.read)
            startActivity(new Intent(getApplicationContext(), ReadActivity.class));

        if (id == R.id.score)
            startActivity(new Intent(getApplicationContext(), ScoreActivity.class));

        if (id == R.id.lang) {
            SharedPreferences sharedPreferences = getSharedPreferences(Keys.PREFS, MODE_PRIVATE);
            // The flip reads with the same default true, so the first toggle from an unset flag
            // stores false; commit writes it before the new activity is started.
            sharedPreferences.edit()
                    .putBoolean(Keys.MALAY, !sharedPreferences.getBoolean(Keys.MALAY, true))
                    .commit();

            // A fresh MainActivity reads the quiz again in the other language.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }

        // Every item, handled or not, falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
