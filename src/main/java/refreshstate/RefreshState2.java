/*
 * Defines refresh and load states as constants, each with an index and an open flag. next() moves
 * a non-open state to the constant at index+1 in VALUES and leaves open states unchanged. isBefore
 * orders states by index.
 */
package refreshstate;

/*
 * 刷新状态
 */
public class RefreshState2 {

    public static final RefreshState2 NONE = new RefreshState2(0, false);
    public static final RefreshState2 PULL_DOWN_TO_REFRESH = new RefreshState2(1, true);
    public static final RefreshState2 PULL_DOWN_CANCELED = new RefreshState2(2, false);
    public static final RefreshState2 RELEASE_TO_REFRESH = new RefreshState2(3, true);
    public static final RefreshState2 REFRESHING = new RefreshState2(4, false);
    public static final RefreshState2 REFRESH_RELEASED = new RefreshState2(5, true);
    public static final RefreshState2 REFRESH_FINISH = new RefreshState2(6, false);
    public static final RefreshState2 LOADING_MORE = new RefreshState2(7, true);
    public static final RefreshState2 LOAD_RELEASED = new RefreshState2(8, false);
    public static final RefreshState2 LOAD_FINISH = new RefreshState2(9, true);
    public static final RefreshState2 LOADING_STOPPED = new RefreshState2(10, false);
    public static final RefreshState2 LOADING_COMPLETE = new RefreshState2(10, true);
    /**
     * next() reads this array at index+1, so the order of entries matters.
     */
    public static final RefreshState2[] VALUES = new RefreshState2[]{NONE, PULL_DOWN_TO_REFRESH, PULL_DOWN_CANCELED, RELEASE_TO_REFRESH, REFRESHING, REFRESH_RELEASED, REFRESH_FINISH, LOADING_MORE, LOAD_RELEASED, LOAD_FINISH, LOADING_STOPPED, LOADING_COMPLETE};
    public final boolean isOpen;
    // 状态 id
    public final int index;


    public RefreshState2(int index, boolean isOpen) {
        this.index = index;
        this.isOpen = isOpen;
    }

    // 获得下一个状态
    public RefreshState2 next() {
        // An open state is its own next state. For example, REFRESHING (4, not open) steps to
        // VALUES[5], which is REFRESH_RELEASED, while PULL_DOWN_TO_REFRESH stays where it is.
        return isOpen ? this : VALUES[index + 1];
    }

    public boolean isBefore(RefreshState2 offsetStatus) {
        // True when this index is lower, or when the indexes are equal and this state is not open
        // or is LOAD_FINISH. For example, NONE.isBefore(NONE) is true, but
        // PULL_DOWN_TO_REFRESH.isBefore(PULL_DOWN_TO_REFRESH) is false.
        return index < offsetStatus.index || (!isOpen || LOAD_FINISH == this) && index == offsetStatus.index;
    }
}
