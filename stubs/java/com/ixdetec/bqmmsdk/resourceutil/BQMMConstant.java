// Stand-in for BQMM's BQMMConstant: the packages to download ahead of use.
package com.ixdetec.bqmmsdk.resourceutil;

import com.ixdetec.sop.api.models.open.modelinfos.EmoticonPackage;

import java.util.ArrayList;
import java.util.List;

public class BQMMConstant {

    public static List<EmoticonPackage> preloadPackage = new ArrayList<EmoticonPackage>();
}
