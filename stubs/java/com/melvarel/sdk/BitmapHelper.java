// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the helper the content serialisation creates before (de)coding its image (it holds nothing of its own).
package com.melvarel.sdk;

class BitmapHelper {
}
