/*
 * Describes one block of a section page: a type, title, url and size, plus arrays of banners,
 * compilations, menu categories, products, publishers and short category lists. The mainmenu array
 * is exposed as getScrollSections, and only shortScrollSections and type have setters.
 */
package kz.prividex.mobile.model.entities;

public class SectionBlock {
    /**
     * A value of blockSize; since it is a String, compare with equals.
     */
    public static final String BLOCK_SIZE_MEDIUM = "medium";
    private Banner[] banners;
    private String blockSize;
    private Compilation[] compilations;
    private ScrollCategory[] mainmenu;

    private ProductShort[] products;
    private Publisher[] publishers;
    private Category[] shortScrollSections;
    private String title;
    private String type;
    private String url;

    public SectionBlock() {
    }

    public Banner[] getBanners() {
        return this.banners;
    }

    public String getBlockSize() {
        return this.blockSize;
    }

    public Compilation[] getCompilations() {
        return this.compilations;
    }

    public ProductShort[] getProducts() {
        return products;
    }

    public Publisher[] getPublishers() {
        return this.publishers;
    }

    public ScrollCategory[] getScrollSections() {
        return this.mainmenu;
    }

    public Category[] getShortScrollSections() {
        return this.shortScrollSections;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return url;
    }

    public void setShortScrollSections(Category[] scrollSections) {
        this.shortScrollSections = scrollSections;
    }


    public void setType(String type) {
        this.type = type;
    }
}
