/*
 * Opens the score database for the life of the screen and lists every stored score. A horizontal
 * swipe deletes that row's score by the id tagged on its view, then reloads the whole list into
 * the same adapter. One DAO serves both the first load and the swipe callback, so it has to stay
 * open until onDestroy.
 */
package com.dorrevia.vakquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lists the stored scores, newest first. Swiping a row away deletes its score.
 */
public class ScoreActivity extends AppCompatActivity {
    private DataAccessObject dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_score);
        // Opened before the first getAllScores call, and the connection stays open for every later
        // swipe.
        dao = new DataAccessObject(this);
        dao.open();

        // The adapter's dialog needs this activity as its context.
        final ScoreAdapter adapter = new ScoreAdapter(this, dao.getAllScores());
        RecyclerView rv = findViewById(R.id.rv_score);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Returning false refuses any move, and with drag directions of 0 no drag is
                // started anyway.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // ScoreAdapter tags each row with its score's col_id.
                dao.deleteScore((long)viewHolder.itemView.getTag());
                adapter.onUpdate(dao.getAllScores());
            }
        }).attachToRecyclerView(rv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dao.close();
    }
}
