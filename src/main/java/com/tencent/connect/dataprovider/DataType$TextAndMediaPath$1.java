/*
 * Parcelable creator that Android uses to rebuild TextAndMediaPath objects from a Parcel and to
 * allocate typed arrays of them.
 */
package com.tencent.connect.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

final class DataType$TextAndMediaPath$1
  implements Parcelable.Creator<DataType.TextAndMediaPath>
{
  public final DataType.TextAndMediaPath createFromParcel(Parcel parcel)
  {
    return new DataType.TextAndMediaPath(parcel);
  }
  
  public final DataType.TextAndMediaPath[] newArray(int size)
  {
    // Every element starts null until filled.
    return new DataType.TextAndMediaPath[size];
  }
}
