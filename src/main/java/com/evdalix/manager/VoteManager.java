/*
 * A singleton created eagerly when the class loads, which records integer ids in one shared
 * in-memory set. saveId adds an id, and contain reports whether that id was saved earlier.
 */
package com.evdalix.manager;

import java.util.HashSet;

public class VoteManager {

    private static final VoteManager ourInstance = new VoteManager();
    private static HashSet<Integer> list;

    public static VoteManager getInstance() {
        return ourInstance;
    }

    private VoteManager() {
        list = new HashSet<>();
    }

    public void saveId(int id){
        if (list==null) list = new HashSet<>();
        // Saving the same id twice leaves a single entry.
        list.add(id);
    }

    public boolean contain(int id){
        if (list==null) list = new HashSet<>();
        return list.contains(id);
    }
}
