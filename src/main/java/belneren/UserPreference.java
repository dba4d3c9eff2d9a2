package belneren;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading-preference tags a user chose, as the preference paths send and answer them.
 */
public class UserPreference {
    private List<Integer> tagIdList = new ArrayList<>();

    public UserPreference(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public List<Integer> getTagIdList() {
        return tagIdList;
    }
}
