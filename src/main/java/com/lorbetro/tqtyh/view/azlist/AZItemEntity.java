package com.lorbetro.tqtyh.view.azlist;

/**
 * One entry of the A-Z list: its value and the letter it is filed under ("A".."Z" or "#").
 */
public class AZItemEntity<T> {

    private T value;
    private String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
