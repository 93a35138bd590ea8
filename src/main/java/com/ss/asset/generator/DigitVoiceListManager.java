/*
 * Picks voice clip paths in a random order from the paths a SoundAssetLoader has already scanned.
 * setLoader must be called, and the loader must have scanned, before prepare, which reads those
 * paths. prepare shuffles them through a ShuffleMapper and stores the picks that getSelected and
 * getVoice read by position.
 */
package com.ss.asset.generator;

import com.ss.asset.SoundAssetLoader;
import com.ss.digitmatrix.ShuffleMapper;

public class DigitVoiceListManager {
    private String message = "", voicePaths[];
    private static String TAG = "DigitVoiceListMgr";
    private SoundAssetLoader loader;
    private ShuffleMapper shuffler;

    private String selected[];
    public void prepare(int genCount) {
        message = "";
        voicePaths = loader.getPaths();
        shuffler = new ShuffleMapper();
        shuffler.build(voicePaths.length, genCount);

        selected = buildSelection();
    } // prepare()

    public void setLoader(SoundAssetLoader loader) {
        this.loader = loader;
    } // setLoader()

    public String[] getSelected() {
        return selected;
    } // getSelected()

    private String[] buildSelection() {

        int selection[] = shuffler.getMapping();
        String[] selected = new String[selection.length];

        for (int i=0;i<selection.length;i++) {
            // selection holds indexes into voicePaths, so selected[i] is the path of the i-th
            // shuffled pick.
            selected[i] = voicePaths[selection[i]];
        } // for i

        return selected;
    } // buildSelection()


    public String getMessage() {
        return this.message;
    } // getMessage()


    public String getVoice(int tableIndex) {
        return this.selected[tableIndex];
    } // getVoice()
} // DigitVoiceListManager()
