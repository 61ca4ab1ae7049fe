/*
 * Holds the folder name and file name of one sticker asset. StickerLast fills lists of these, for
 * example "sticker" with "1.png" through "100.png".
 */
package com.syvafen.pipcameraedit;

public class Modal_Stiker1 {

    String DirName, stiker;

    public Modal_Stiker1(String dirName, String stiker) {
        DirName = dirName;
        this.stiker = stiker;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getStiker() {
        return stiker;
    }

    public void setStiker(String stiker) {
        this.stiker = stiker;
    }
}
