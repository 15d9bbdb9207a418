// Small stand-in for the outside com.quavoza alphabet fast-scroll library, written for this project.
package com.quavoza.models;

/**
 * One index letter: the word shown, the list position it jumps to, and whether it is marked.
 */
public class AlphabetItem {
    public int position;
    public String word;
    public boolean isActive;

    public AlphabetItem(int position, String word, boolean isActive) {
        this.position = position;
        this.word = word;
        this.isActive = isActive;
    }
}
