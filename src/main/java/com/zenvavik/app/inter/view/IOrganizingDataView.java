/*
 * Profile setup contract: go to the main or job screens, show the birthdate, the cropped icon Uri
 * and the job name. jump2JobActivity is overloaded with and without a job.
 */
package com.zenvavik.app.inter.view;

import android.net.Uri;

public interface IOrganizingDataView extends IBaseView {

    void jump2MainActivity();

    void jump2JobActivity();

    void popUpBirthdate(String birthdate);

    void jump2JobActivity(String job);

    void showIcon(Uri cropUri);

    void showJob(String jobName);
}
