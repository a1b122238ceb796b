// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the event of a message's media (the media list as JSON and its text).
package com.melvarel.sdk;

class SMEventMedia extends SMEventButtonClick {
    public String medias;
    public String mediaText;
}
