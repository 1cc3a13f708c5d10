/*
 * Drives the quiz list: one row per question with three radio answers, then a final row holding a
 * submit button. Answer choices are kept in three parallel 0/1 arrays indexed by question
 * position, and rows restore their check from these arrays when they are recycled. Submit sums the
 * arrays and stores the totals through DataAccessObject. It then records the winning style under
 * Keys.TYPE in the PREFS preferences and opens ReadActivity.
 */
package com.dorrevia.vakquiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {

    private static final String TAG = "QuizAdapter";

    private Context context;
    private String[] Questions, Answers1, Answers2, Answers3;
    /**
     * Per question, at most one of the three arrays holds 1 at a given index; a question left
     * unanswered has 0 in all three.
     */
    private int[] visualScore, audioScore, kinestScore;

    QuizAdapter(Context cont) {

        context = cont;

        Questions = context.getResources().getStringArray(R.array.questions);
        Answers1 = context.getResources().getStringArray(R.array.answers1);
        Answers2 = context.getResources().getStringArray(R.array.answers2);
        Answers3 = context.getResources().getStringArray(R.array.answers3);

        // Sized from the English question array loaded above, giving one slot per question.
        visualScore = new int[Questions.length];
        audioScore = new int[Questions.length];
        kinestScore = new int[Questions.length];
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view;
        // View types are the layout ids themselves, as returned by getItemViewType, so the id
        // chooses which layout to inflate.
        if (viewType == R.layout.quiz_row) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.quiz_row, parent, false);
        }
        else {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.btn_row, parent, false);
        }
        return new QuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, final int position){
        final SharedPreferences sharedPreferences = context.getSharedPreferences(Keys.PREFS, Context.MODE_PRIVATE);
        // An unset MALAY counts as true, so the Malay arrays replace the English ones before
        // binding unless the user switched language.
        if(sharedPreferences.getBoolean(Keys.MALAY, true)){
            Questions = context.getResources().getStringArray(R.array.mquestions);
            Answers1 = context.getResources().getStringArray(R.array.manswers1);
            Answers2 = context.getResources().getStringArray(R.array.manswers2);
            Answers3 = context.getResources().getStringArray(R.array.manswers3);
        }


        // Behavior of the last row (the submit score button)
        if(position == Questions.length){

            // Submit
            // Get score and store it
            holder.btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    // NAME falls back to "guest" when no name is stored.
                    String name = sharedPreferences.getString(Keys.NAME, "guest");
                    int v, a, k;

                    // Each total counts how many questions got that answer; e.g. answers rb_1,
                    // rb_1, rb_3 give v=2, a=0, k=1.
                    v = a = k = 0;
                    for(int i = 0; i < Questions.length; i++){
                        v += visualScore[i];
                        a += audioScore[i];
                        k += kinestScore[i];
                    }

                    // Store score
                    DataAccessObject DAO = new DataAccessObject(context);
                    DAO.open();
                    DAO.createScore(name, v, a, k);
                    DAO.close();

                    // Determine type based on score
                    if(v >= a){
                        if(v >= k)
                            editor.putInt(Keys.TYPE, Keys.VISUAL);
                        else
                            editor.putInt(Keys.TYPE, Keys.KINEST);
                    }
                    else{
                        if(a > k)
                            editor.putInt(Keys.TYPE, Keys.AUDIO);
                        else
                            editor.putInt(Keys.TYPE, Keys.KINEST);
                    }
                    // apply writes to disk in the background, but the in-memory preferences
                    // already hold the new TYPE when ReadActivity reads it.
                    editor.apply();

                    // Navigate user to ReadActivity
                    Intent i = new Intent(context.getApplicationContext(), ReadActivity.class);
                    context.startActivity(i);

                }
            });
        }
        else{
            String q = Questions[position];
            String a1 = Answers1[position];
            String a2 = Answers2[position];
            String a3 = Answers3[position];

            holder.itemView.setTag(position);

            holder.tv_question.setText(q);
            holder.rb_1.setText(a1);
            holder.rb_2.setText(a2);
            holder.rb_3.setText(a3);

            // Detach the listener of a recycled row so restoring the check does not alter its old position
            holder.rg.setOnCheckedChangeListener(null);

            // Onrecreation of this view, make sure the filled rows stays filled
            if(visualScore[position] == 1)
                holder.rg.check(R.id.rb_1);
            else if(audioScore[position] == 1)
                holder.rg.check(R.id.rb_2);
            else if(kinestScore[position] == 1)
                holder.rg.check(R.id.rb_3);
            else
                holder.rg.clearCheck();


            // Behavior of each group
            // Set the score
            holder.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                    // Each choice marks its own array and zeroes the other two so the question
                    // keeps a single answer; position is captured per bind, which is why the
                    // listener is replaced on every bind.
                    switch(checkedId){
                        case R.id.rb_1:
                            visualScore[position] = 1;
                            audioScore[position] = 0;
                            kinestScore[position] = 0;
                            break;

                        case R.id.rb_2:
                            visualScore[position] = 0;
                            audioScore[position] = 1;
                            kinestScore[position] = 0;
                            break;

                        case R.id.rb_3:
                            visualScore[position] = 0;
                            audioScore[position] = 0;
                            kinestScore[position] = 1;
                            break;

                        // Any other id, such as -1 when the group is cleared, leaves the scores
                        // unchanged.
                        default:
                            break;
                    }
                    Log.e(TAG, "Pos : " + position + ", v, a, k " + visualScore[position] + " " + audioScore[position] + " " + kinestScore[position]);

                }
            });
        }
    }

    @Override
    public int getItemCount(){
        return Questions.length + 1; // +1 for the submit button
    }

    @Override
    public int getItemViewType(int position){
        return position == Questions.length ? R.layout.btn_row : R.layout.quiz_row;
    }

    /**
     * Serves both layouts; findViewById returns null for ids absent from the inflated layout, so
     * only the fields of that row's layout are set.
     */
    class QuizViewHolder extends RecyclerView.ViewHolder {

        TextView tv_question;
        Button btn_submit;
        RadioGroup rg;
        RadioButton rb_1, rb_2, rb_3;

        QuizViewHolder(View itemView) {
            super(itemView);
            tv_question = itemView.findViewById(R.id.tv_row);
            rg = itemView.findViewById(R.id.rg);
            rb_1 = itemView.findViewById(R.id.rb_1);
            rb_2 = itemView.findViewById(R.id.rb_2);
            rb_3 = itemView.findViewById(R.id.rb_3);
            btn_submit = itemView.findViewById(R.id.btn_submit);
        }
    }
}
