/*
 * Orders SortModel entries by their sort letters so that "@" comes before every other letter and
 * "#" after every other letter, with the remaining letters in String order; compare casts both
 * arguments to SortModel first.
 */
package net.meldarix.app.inventory.mvp.ui.utils.sort;

import java.util.Comparator;

import net.meldarix.app.inventory.entity.SortModel;

public class SortModelComparator implements Comparator<Object> {

    @Override
    public int compare(Object object1, Object object2) {
        SortModel session1 = (SortModel) object1;
        SortModel session2 = (SortModel) object2;

        return compareSortLetters(session1, session2);
    }

    /**
     * For example "@" against "A" gives -1, "#" against "A" gives 1, and "B" against "A" gives the
     * positive result of compareTo.
     */
    public int compareSortLetters(SortModel model1, SortModel model2) {

        //其中@指排在字母前面，#指排在字母后面
        if(model1.getSortLetters().equals(model2.getSortLetters())){
            return 0;
        }
        if(model1.getSortLetters().equals("@")
                || model2.getSortLetters().equals("#")){
            return -1;
        }else if(model1.getSortLetters().equals("#")
                || model2.getSortLetters().equals("@")){
            return 1;
        }else{
            return model1.getSortLetters().compareTo(model2.getSortLetters());
        }
    }
}
