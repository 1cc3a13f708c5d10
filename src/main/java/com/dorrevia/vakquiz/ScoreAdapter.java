/*
 * Lists stored quiz results, one row each, showing the name, the three totals and an icon for the
 * winning learning style. Binding a row prepares, but does not save, a Keys.TYPE change for that
 * row's style. Tapping the icon and confirming the dialog saves it and opens ReadActivity.
 * onUpdate swaps in a new list and redraws all rows.
 */
package com.dorrevia.vakquiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {

    private Context context;
    private List<ScorePOJO> list;

    ScoreAdapter(Context cont, List<ScorePOJO> lis) {

        context = cont;
        list = lis;
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.score_row, parent, false);

        return new ScoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int position){
        final ScorePOJO score = list.get(position);

        holder.itemView.setTag(score.getId());

        holder.tv_name.setText(score.getName());
        holder.tv_scoreV.setText(Integer.toString(score.getVisual()));
        holder.tv_scoreA.setText(Integer.toString(score.getAudio()));
        holder.tv_scoreK.setText(Integer.toString(score.getKinesthetic()));

        final SharedPreferences sharedPreferences = context.getSharedPreferences(Keys.PREFS, Context.MODE_PRIVATE);
        // Each bind gets its own editor, so the pending TYPE belongs to this row and nothing is
        // written unless the dialog's Yes is chosen.
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // Same tie rules as the quiz: visual wins ties with either other, kinesthetic wins a tie
        // with audio; e.g. totals 2, 4, 4 show the running icon and stage KINEST.
        if(score.getVisual() >= score.getAudio()){
            if(score.getVisual() >= score.getKinesthetic()) {
                holder.btn_VAK.setBackgroundResource(R.drawable.ic_eye);
                editor.putInt(Keys.TYPE, Keys.VISUAL);
            }
            else {
                holder.btn_VAK.setBackgroundResource(R.drawable.ic_run);
                editor.putInt(Keys.TYPE, Keys.KINEST);
            }
        }
        else{
            if(score.getAudio() > score.getKinesthetic()) {
                holder.btn_VAK.setBackgroundResource(R.drawable.ic_ear);
                editor.putInt(Keys.TYPE, Keys.AUDIO);
            }
            else {
                holder.btn_VAK.setBackgroundResource(R.drawable.ic_run);
                editor.putInt(Keys.TYPE, Keys.KINEST);
            }
        }


        holder.btn_VAK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListener =
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int choice) {
                                switch (choice) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Saves the TYPE staged at bind time; ReadActivity then
                                        // reads it for its heading and tips.
                                        editor.apply();

                                        Intent i = new Intent(context, ReadActivity.class);
                                        context.startActivity(i);
                                        break;
                                    // No dismisses the dialog without saving, leaving the staged
                                    // change unused.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        };

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Read the tips about this learning style?")
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).show();

            }
        });
    }

    @Override
    public int getItemCount(){
        return list.size();
    }
    /**
     * Replaces the list reference and redraws every row; the adapter keeps the caller's list
     * object itself.
     */
    void onUpdate(List<ScorePOJO> lis){
        list = lis;
        notifyDataSetChanged();
    }

    /**
     * Holds the five views of a score row, looked up once per created holder.
     */
    class ScoreViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_scoreV, tv_scoreA, tv_scoreK;
        Button btn_VAK;

        ScoreViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_scoreV = itemView.findViewById(R.id.tv_scoreV);
            tv_scoreA = itemView.findViewById(R.id.tv_scoreA);
            tv_scoreK = itemView.findViewById(R.id.tv_scoreK);
            btn_VAK = itemView.findViewById(R.id.btn_VAK_type_show);
        }
    }
}
