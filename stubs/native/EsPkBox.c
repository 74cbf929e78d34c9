/*
 * Stand-in for the PK ticket box unit library (the device itself can't be had here).
 * Boxes 1..5 are present and running (run state 4) after init or reset; an unloaded box
 * reports run state 1 until it is reset. 13 entries are reported, the last eight empty.
 */
#include <string.h>

#define BOXES 13
#define RUN_OK 4
#define RUN_UNLOADED 1

typedef struct {
    unsigned char Box_Run_State;
    unsigned char Box_Full_State;
    unsigned char S1, S2, S3, S4, S5, S6;
} BoxInf;

typedef struct {
    unsigned char Alerm_Code;
    unsigned char Alerm_Box;
} AlermInf;

static int opened = 0;
static unsigned char run_state[5];

static void set_boxes(int box, unsigned char state) {
    int i;
    for (i = 0; i < 5; i++)
        if (box == 0 || box == i + 1) run_state[i] = state;
}

int ESBoxAPI_InitCom(short port) {
    if (port <= 0) return 0;
    opened = 1;
    set_boxes(0, RUN_OK);
    return 1;
}

int ESBoxAPI_ExitCom(void) {
    opened = 0;
    return 0;
}

int ESBoxAPI_GetCardBoxState(BoxInf *boxes, AlermInf *alerm) {
    int i;
    if (!opened) return -1;
    memset(boxes, 0, sizeof(BoxInf) * BOXES);
    for (i = 0; i < 5; i++) {
        int loaded = run_state[i] == RUN_OK;
        boxes[i].Box_Run_State = run_state[i];
        boxes[i].S4 = loaded;
        boxes[i].S5 = loaded;
        boxes[i].S6 = loaded;
    }
    if (alerm) memset(alerm, 0, sizeof(AlermInf));
    return 0;
}

/* box 0: all boxes */
int ESBoxAPI_ResetBox(unsigned char box) {
    if (!opened || box > 5) return -1;
    set_boxes(box, RUN_OK);
    return 0;
}

int ESBoxAPI_UnloadBox(unsigned char box) {
    if (!opened || box > 5) return -1;
    set_boxes(box, RUN_UNLOADED);
    return 0;
}

int ESBoxAPI_GetVersion(char *version) {
    strcpy(version, "BOXAPI-SIM 1.0");
    return 0;
}
