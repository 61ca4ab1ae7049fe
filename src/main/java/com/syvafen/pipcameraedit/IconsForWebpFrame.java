/*
 * Holds a directory and a frame file name. GridAdapter joins them as directory + "/" + frame to
 * get the assets path of a thumbnail.
 */
package com.syvafen.pipcameraedit;

public class IconsForWebpFrame {


    String Directory, frame;

    public IconsForWebpFrame(String directory, String frame) {
        Directory = directory;
        this.frame = frame;
    }


    public String getDirectory() {
        return Directory;
    }


    public void setDirectory(String directory) {
        Directory = directory;
    }


    public String getFrame() {
        return frame;
    }


    public void setFrame(String frame) {
        this.frame = frame;
    }
}
