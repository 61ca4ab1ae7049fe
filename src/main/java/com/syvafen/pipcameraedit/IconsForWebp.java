/*
 * Holds a pair of strings, a directory and a mask name, and sets both in the constructor with
 * plain getters and setters.
 */
package com.syvafen.pipcameraedit;

public class IconsForWebp {

    String Directory, Mask;

    public IconsForWebp(String directory, String Mask) {
        Directory = directory;
        this.Mask = Mask;
    }


    public String getMask() {

        return Mask;

    }

    public void setMask(String mask) {
        Mask = mask;
    }

    public String getDirectory() {
        return Directory;
    }

    public void setDirectory(String directory) {
        Directory = directory;
    }
}
