package app.storage;

/**
 * Single process-wide holder of the badge count; it starts at 0.
 */
public class BadgeCounter {

    private static BadgeCounter instance;

    private Integer count = 0;

    private BadgeCounter() {
    }

    public static BadgeCounter getInstance() {
        if (instance == null) {
            instance = new BadgeCounter();
        }
        return instance;
    }

    // Once the count is null, new values are ignored until reset() is called.
    public void setCount(Integer count) {
        if (this.count != null) {
            this.count = count;
        }
    }

    /**
     * This is the only way out of the null state that setCount ignores.
     */
    public void reset() {
        this.count = 0;
    }

    public Integer getCount() {
        return this.count;
    }

}
