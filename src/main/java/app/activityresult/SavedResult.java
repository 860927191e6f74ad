/*
 * Parcelable pair of an int result code and its Intent; writeToParcel stores the code first, then
 * the Intent.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A raw result code and data, kept until the key's callback is live again.
 */
public final class SavedResult implements Parcelable {
    public final int code;
    public final Intent data;

    public SavedResult(int code, Intent data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // Passing flags on lets the Intent follow the caller's write flags.
        dest.writeParcelable(data, flags);
    }
}
