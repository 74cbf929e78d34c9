/*
 * Stand-in for the PK card channel library (the device itself can't be had here).
 * Simulates the hopper, the seven sites of the channel and the pause flag:
 * - the hopper holds as many cards as the card deck file has lines (ES_CARD_DECK, default
 *   stubs/data/cards.txt), counted again at init and reset;
 * - SIM_GetRefills answers how often the hopper was refilled (init and reset): the reader
 *   stand-in (RwCommu, in the same process) starts its deck again when the count changes;
 * - SendCard puts the next card at site 1 with target 2;
 * - MoveCard advances each card one site toward its target (TagSite, written by the caller),
 *   never into a taken site; a card that reaches its box site (3..7 = boxes 1..5) drops into
 *   that box and leaves the array.
 * Error codes are those of the channel error table (PKConverter).
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define SLOTS 15
#define ERR_NOT_OPEN -1
#define ERR_PORT -2
#define ERR_HOPPER_EMPTY -10
#define ERR_SITE_TAKEN -11

typedef struct {
    int CardNo;
    unsigned char CurrSite;
    unsigned char TagSite;
    unsigned char State;
} CardInf;

static CardInf cards[SLOTS];
static int opened = 0;
static int hopper = 0;
static int refills = 0;
static unsigned char paused = 1;

static int deck_lines(void) {
    const char *path = getenv("ES_CARD_DECK");
    FILE *f = fopen(path ? path : "stubs/data/cards.txt", "r");
    int n = 0, c, last = '\n';
    if (!f) return 0;
    while ((c = fgetc(f)) != EOF) {
        if (c == '\n') n++;
        last = c;
    }
    if (last != '\n') n++;
    fclose(f);
    return n;
}

/* the caller owns the targets: take them over for the cards the device holds */
static void take_targets(const CardInf *arr) {
    int i;
    if (!arr) return;
    for (i = 0; i < SLOTS; i++)
        if (cards[i].CardNo != 0 && arr[i].CardNo == cards[i].CardNo) cards[i].TagSite = arr[i].TagSite;
}

static void give_back(CardInf *arr) {
    if (arr) memcpy(arr, cards, sizeof(cards));
}

static int site_taken(int site) {
    int i;
    for (i = 0; i < SLOTS; i++)
        if (cards[i].CardNo != 0 && cards[i].CurrSite == site) return 1;
    return 0;
}

int ACCAPI_Open(short port) {
    if (port <= 0) return ERR_PORT;
    opened = 1;
    return 0;
}

int ACCAPI_Init(void) {
    if (!opened) return ERR_NOT_OPEN;
    hopper = deck_lines();
    refills++;
    return 0;
}

int ACCAPI_Close(void) {
    opened = 0;
    return 0;
}

int ACCAPI_ResetACC(CardInf *arr, short *errInf) {
    if (!opened) return ERR_NOT_OPEN;
    memset(cards, 0, sizeof(cards));
    hopper = deck_lines();
    refills++;
    give_back(arr);
    return 0;
}

int SIM_GetRefills(void) {
    return refills;
}

int ACCAPI_MADAToZero(void) {
    return opened ? 0 : ERR_NOT_OPEN;
}

int ACCAPI_PauseOrContinue(unsigned char flag) {
    if (!opened) return ERR_NOT_OPEN;
    paused = flag == 0;
    return 0;
}

int ACCAPI_SendCard(int cardNo, CardInf *arr, short *errInf) {
    int i;
    if (!opened) return ERR_NOT_OPEN;
    take_targets(arr);
    if (site_taken(1)) return ERR_SITE_TAKEN;
    if (hopper <= 0) return ERR_HOPPER_EMPTY;
    for (i = 0; i < SLOTS && cards[i].CardNo != 0; i++);
    if (i == SLOTS) return ERR_SITE_TAKEN;
    hopper--;
    cards[i].CardNo = cardNo;
    cards[i].CurrSite = 1;
    cards[i].TagSite = 2;
    cards[i].State = 0;
    give_back(arr);
    return 0;
}

int ACCAPI_MoveCard(CardInf *arr, short *errInf) {
    int site, i;
    if (!opened) return ERR_NOT_OPEN;
    take_targets(arr);
    /* the card furthest along moves first, so the sites behind it free up in the same move */
    for (site = 7; site >= 1; site--) {
        for (i = 0; i < SLOTS; i++) {
            if (cards[i].CardNo == 0 || cards[i].CurrSite != site) continue;
            if (cards[i].TagSite > site && cards[i].TagSite <= 7 && !site_taken(site + 1)) cards[i].CurrSite++;
            if (cards[i].CurrSite >= 3 && cards[i].CurrSite == cards[i].TagSite)
                memset(&cards[i], 0, sizeof(CardInf));
        }
    }
    give_back(arr);
    return 0;
}

int ACCAPI_GetSiteInf(CardInf *arr) {
    if (!opened) return ERR_NOT_OPEN;
    take_targets(arr);
    give_back(arr);
    return 0;
}

/* status[0]: 1 paused, 0 running; status[3..5]: sensors 1..24, sensor n = card at site n */
int ACCAPI_GetACCStatus(unsigned char *status) {
    int site;
    if (!opened) return ERR_NOT_OPEN;
    memset(status, 0, 6);
    status[0] = paused;
    for (site = 1; site <= 7; site++)
        if (site_taken(site)) status[3] |= 1 << (site - 1);
    return 0;
}

/* state[0]: 1 when a card is jammed, state[1]: its site; the simulated line never jams */
int ACCAPI_GetLineState(unsigned char *state) {
    if (!opened) return ERR_NOT_OPEN;
    state[0] = 0;
    state[1] = 0;
    return 0;
}

int ACCAPI_GetDllVersion(char *version) {
    strcpy(version, "ACCAPI-SIM 1.0");
    return 0;
}

int ACCAPI_GetDevVersion(char *version) {
    if (!opened) return ERR_NOT_OPEN;
    strcpy(version, "ACC-SIM-DEV 1.0");
    return 0;
}
