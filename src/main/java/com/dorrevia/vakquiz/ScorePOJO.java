/*
 * Carries one stored quiz result (id, name and the three style totals) between the database layer
 * and the list, and can be written to and rebuilt from a Parcel. writeToParcel and the private
 * Parcel constructor must keep the same field order: long, string, then the visual, audio and
 * kinesthetic ints.
 */
package com.dorrevia.vakquiz;

import android.os.Parcel;
import android.os.Parcelable;

class ScorePOJO implements Parcelable {

    private long id;
    private String name;
    private int visual, audio, kinesthetic;

    /**
     * The no-argument form starts empty and is filled through setters, as when a cursor row is
     * read.
     */
    ScorePOJO(){
        id = 0;
        name = "";
        visual = audio = kinesthetic = 0;
    }

    public ScorePOJO(long id, String name, int visual, int audio, int kinesthetic){
        this.id = id;
        this.name = name;
        this.visual = visual;
        this.audio = audio;
        this.kinesthetic = kinesthetic;
    }

    private ScorePOJO(Parcel in) {
        id = in.readLong();
        name = in.readString();
        visual = in.readInt();
        audio = in.readInt();
        kinesthetic = in.readInt();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    int getVisual() {
        return visual;
    }

    void setVisual(int visual) {
        this.visual = visual;
    }

    int getAudio() {
        return audio;
    }

    void setAudio(int audio) {
        this.audio = audio;
    }

    int getKinesthetic() {
        return kinesthetic;
    }

    void setKinesthetic(int kinesthetic) {
        this.kinesthetic = kinesthetic;
    }

    @Override
    public int describeContents() {
        // No special contents such as file descriptors, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(visual);
        dest.writeInt(audio);
        dest.writeInt(kinesthetic);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ScorePOJO> CREATOR
            = new Parcelable.Creator<ScorePOJO>() {
        public ScorePOJO createFromParcel(Parcel in) {
            return new ScorePOJO(in);
        }
        public ScorePOJO[] newArray(int size) {
            return new ScorePOJO[size];
        }
    };
}
