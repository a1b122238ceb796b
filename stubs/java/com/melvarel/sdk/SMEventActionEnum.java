// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the kinds of event sent to the marketing server.
package com.melvarel.sdk;

public enum SMEventActionEnum {
    SetInfo, MediaEvent, ClickButton, ClickButtonCancel, PushReceived, PushOpened,
    UserRegistration, UserUnregistration, UserLogin, UserLogout,
    RegionIntersectionEnter, RegionIntersectionExit, RegionOnEnter, RegionOnLeave,
    TriggerExecutionRequest, InAppOptOut
}
