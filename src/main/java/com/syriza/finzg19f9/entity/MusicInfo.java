/*
 * Holds one scanned track, with its sort key kept in firstLetter. compareTo reads firstLetter and
 * name directly, so both are expected to be set before a list is sorted.
 */
package com.syriza.finzg19f9.entity;

/**
 * One local track. Sorts by first letter with "#" after every letter, then by name.
 */
public class MusicInfo implements Comparable<MusicInfo> {
    /**
     * album and parentPath have only setters here.
     */
    private String name;
    private String singer;
    private String album;
    private String path;
    private String parentPath;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    @Override
    public int compareTo(MusicInfo other) {
        // Example: "#" against "b" gives 1, so "#" tracks follow every letter even though '#' is
        // below 'a' in char order.
        boolean sharp = "#".equals(firstLetter);
        if (sharp != "#".equals(other.firstLetter)) {
            return sharp ? 1 : -1;
        }
        // String compareTo is case-sensitive, so "B" sorts before "a"; equal letters fall back to
        // comparing names.
        int byLetter = firstLetter.compareTo(other.firstLetter);
        return byLetter != 0 ? byLetter : name.compareTo(other.name);
    }
}
