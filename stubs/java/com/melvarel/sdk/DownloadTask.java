// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the download task the image download keeps (it holds nothing of its own).
package com.melvarel.sdk;

class DownloadTask {
}
