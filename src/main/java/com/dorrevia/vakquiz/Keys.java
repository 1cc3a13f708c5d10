package com.dorrevia.vakquiz;

class Keys {

    //Store learning style preference
    static final String TYPE = "TYPE";
    static final String NAME = "NAME";
    static final String PREFS = "PREFS";

    static final String MALAY = "MALAY";

    //List the learning style
    static final int VISUAL = 0;
    static final int AUDIO = 1;
    static final int KINEST = 2;


}
