/*
 * The homes screen: the list, the delete confirmation and the default-home chooser.
 */
package familymanage;

import com.oblatix.app.entity.vo.Space;

import java.util.List;

import mvp.BaseView;

public interface FamilyManagementView extends BaseView {
    void showSpaceList(List<Space> spaces);

    void showDeleteSpaceDialog(Space space);

    void showSpaceChooser(List<Space> spaces);
}
