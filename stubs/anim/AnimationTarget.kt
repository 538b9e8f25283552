// Stand-in for the view type that the merged AppUtils' animation-property callbacks
// (measureWidth / setValueForView) take; no member of it is called.
package anim

interface AnimationTarget
