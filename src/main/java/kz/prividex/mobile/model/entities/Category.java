/*
 * Describes a catalog category with id, parent id, mirror id, name, image and flags, plus
 * in-memory navigation state: the parent Category object, whether it is currently selected and
 * whether it is back-stacked. The copy constructor lets that state be changed on a duplicate.
 * setBackStacked and setCalledFromBlocks can only turn their flags on.
 */
package kz.prividex.mobile.model.entities;

public class Category {
    private long parentId;
    private Long id;
    private Long mirrorId;
    private String name;
    private String image;
    private boolean discount;
    private boolean isCalledFromBlocks;
    private boolean hasSubsections;
    /**
     * Transient fields are left out by serializers that honor the modifier, so this state exists
     * only in memory.
     */
    private transient Category parentCategory;
    private transient boolean isCurrentlySelected;
    private transient boolean isBackStack;

    public Category() {

    }

    /**
     * Copies fields one by one; parentCategory is shared by reference, so the original and the
     * copy have the same ancestor chain.
     */
    public Category(Category copyFrom) {
        this.id = copyFrom.getId();
        this.name = copyFrom.getName();
        this.image = copyFrom.getImage();
        this.discount = copyFrom.getDiscount();
        this.parentId = copyFrom.getParentId();
        this.hasSubsections = copyFrom.isHasSubsections();
        this.isCalledFromBlocks = copyFrom.isCalledFromBlocks();
        this.isBackStack = copyFrom.isBackStacked();
        this.isCurrentlySelected = copyFrom.isCurrentlySelected();
        this.parentCategory = copyFrom.getParentCategory();
    }

    public boolean getDiscount() {
        return discount;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Long getMirrorId() {
        return mirrorId;
    }

    public String getName() {
        return name;
    }

    public Category getParentCategory() {
        return parentCategory;
    }

    public long getParentId() {
        return parentId;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean isBackStacked() {
        return isBackStack;
    }

    public boolean isCalledFromBlocks() {
        return isCalledFromBlocks;
    }

    public boolean isCurrentlySelected() {
        return isCurrentlySelected;
    }

    public boolean isHasSubsections() {
        return hasSubsections;
    }

    /**
     * The class has no way to clear this flag; once set it stays true for this instance.
     */
    public void setBackStacked() {
        this.isBackStack = true;
    }

    public void setCalledFromBlocks() {
        this.isCalledFromBlocks = true;
    }

    public void setCurrentlySelected(boolean currentlySelected) {
        isCurrentlySelected = currentlySelected;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMirrorId(Long mirrorId) {
        this.mirrorId = mirrorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCategory(Category parentCategory) {
        this.parentCategory = parentCategory;
    }
}
