/*
 * Holds the blocks of one section page with its title and level; every field has a setter, so a
 * response can also be built or changed locally.
 */
package kz.prividex.mobile.model.entities;

public class SectionBlocksResponse {
    private SectionBlock[] blocks;
    private int level;
    private String title;

    public SectionBlocksResponse() {
    }

    public SectionBlock[] getBlocks() {
        return this.blocks;
    }

    public int getLevel() {
        return this.level;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBlocks(SectionBlock[] blocks) {
        this.blocks = blocks;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
