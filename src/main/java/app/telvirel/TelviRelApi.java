package app.telvirel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Surface the fragment talks to; loadPosition receives the badge count, not a list position.
 */
interface TelviRelApi {

    /** Detail bundle of the selected gene */
    MutableLiveData<Bundle> getDetail();

    void checkDatabase(AppCompatActivity context);

    /** Refseq rows of the selected gene */
    MutableLiveData<List<Bundle>> getRows();

    /** Loads the gene with the given id */
    void loadPosition(int index);
}
